package velmeria.kitephoto.frame.photoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Shows emoji thumbnails from items; tapping one adds a new StickerView to container and hides
 * this list.
 */
public class EmojiAdapter extends RecyclerView.Adapter {

    Context context;
    List<EmojiItem> items;
    RecyclerView recyclerView;
    /**
     * Ids for added stickers start at 1000 and go up by one per tap, so stickers added through one
     * adapter get distinct ids.
     */
    int nextViewId = 1000;
    RelativeLayout container;

    public EmojiAdapter(Context context, List<EmojiItem> items, RecyclerView recyclerView, RelativeLayout container) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class EmojiViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnail;
        public EmojiViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.ivimg);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        return createHolder(parent, viewType);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        bindHolder((EmojiViewHolder)holder, position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    public EmojiViewHolder createHolder(ViewGroup parent, int viewType){
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emogies_item, parent, false);
        return new EmojiViewHolder(v);
    }

    public void bindHolder(EmojiViewHolder holder, final int position){
        // position must be a valid index into items.
        final EmojiItem item = items.get(position);
        holder.thumbnail.setImageResource(item.getResId());
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final StickerView sticker = new StickerView(context);
                recyclerView.setVisibility(View.INVISIBLE);
                // The tapped emoji goes to the static StickerView.previewImage, not to the new
                // sticker itself.
                StickerView.previewImage.setImageResource(item.getResId());
                container.addView(sticker);
                // The id is set after the sticker joins the container; each tap uses the next
                // value.
                sticker.setId(nextViewId++);
                sticker.setOnClickListener(new View.OnClickListener(){

                    // Calls refresh on every StickerView in the container, not only the clicked
                    // one; other child views are skipped.
                    public void refreshStickers(){
                        for(int i=0; i<container.getChildCount();i++){
                            if( container.getChildAt(i) instanceof StickerView){
                                StickerView s = (StickerView)container.getChildAt(i);
                                s.refresh();
                            }

                        }
                    }
                    @Override
                    public void onClick(View view) {
                        refreshStickers();
                    }
                });


            }
        });
    }
}
