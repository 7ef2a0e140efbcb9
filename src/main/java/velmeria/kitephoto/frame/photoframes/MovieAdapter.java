package velmeria.kitephoto.frame.photoframes;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Each row shows a movie thumbnail; tapping it sets the background to the FrameItem at the same
 * index and hides the list.
 */
public class MovieAdapter extends RecyclerView.Adapter{

    private List<MovieItem> movies;
    private ImageView background;
    RecyclerView recyclerView;
    List<FrameItem> backgrounds;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class MovieViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnail;
        public MovieViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.image456);
        }
    }

    public MovieAdapter(List<MovieItem> movies, ImageView background, RecyclerView recyclerView, List<FrameItem> backgrounds) {
        this.movies = movies;
        this.background = background;
        this.recyclerView = recyclerView;
        this.backgrounds = backgrounds;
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
        bindHolder((MovieViewHolder)holder, position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Logs the count at ASSERT priority on every call.
        Log.println(Log.ASSERT, "movilist", "" + backgrounds.size());
        // The row count comes from backgrounds, so movies must hold at least as many entries, or
        // movies.get in bindHolder throws.
        return backgrounds.size();
    }

    public MovieViewHolder createHolder(ViewGroup parent, int viewType){
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_list_row, parent, false);
        return new MovieViewHolder(v);
    }

    public void bindHolder(MovieViewHolder mvh, final int position){
        final MovieItem movieItem = movies.get(position);
        // movies and backgrounds are paired by index: row n shows movies[n] and applies
        // backgrounds[n].
        final FrameItem backgroundItem = backgrounds.get(position);
        mvh.thumbnail.setImageResource(movieItem.getResId());
        mvh.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the view's background resource, not its image content.
                background.setBackgroundResource(backgroundItem.getResId());
                recyclerView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
