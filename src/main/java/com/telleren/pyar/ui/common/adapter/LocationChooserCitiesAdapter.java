/*
 * RecyclerView adapter over a list of city label strings that the caller supplies.
 * onCreateViewHolder inflates the shared country row layout. onBindViewHolder then passes each
 * label, the listener and the row position to ViewHolder.bind, which sets the text and font and
 * installs the click handler. The list is stored by reference, not copied, so a caller that
 * changes it must call one of the adapter's notify methods before the view redraws.
 */
package com.telleren.pyar.ui.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.util.common.Utilities;

import java.util.List;

/**
 * List of city labels ("City, State") found for the typed prefix, drawn with the country list's
 * row layout without its tick. A tap reports the row position to the listener.
 */
public class LocationChooserCitiesAdapter extends RecyclerView.Adapter<LocationChooserCitiesAdapter.ViewHolder> {

  private Context context;
  private List<String> listCities;
  private OnItemClickListener onItemClickListener;

  /**
   * A null list is accepted here, but getItemCount then throws NullPointerException on its first
   * call.
   */
  public LocationChooserCitiesAdapter(Context mContext, List<String> mListCities, OnItemClickListener onItemClickListener) {
    this.context = mContext;
    this.listCities = mListCities;
    this.onItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passes the parent with attachToRoot false, so the row gets the parent's layout params while
    // RecyclerView does the attaching itself.
    return new ViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.inflator_location_chooser_countries_layout, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    // The position passed here is the one a tap will report. After items are inserted or removed,
    // the rows must be rebound (for example by notifyDataSetChanged) so that taps still map to the
    // right label.
    holder.bind(listCities.get(position), onItemClickListener, position);
  }

  @Override
  public int getItemCount() {
    return listCities.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    TextView mTVCityName;

    public ViewHolder(View itemView) {
      super(itemView);
      // R.id.country_lists is the text view of the shared country row layout, reused here for the
      // city label.
      mTVCityName = itemView.findViewById(R.id.country_lists);
      // City rows are never ticked.
      itemView.findViewById(R.id.blue_tick_iv).setVisibility(View.GONE);
    }

    public void bind(String cityName, final OnItemClickListener onItemClickListener, final int position) {
      mTVCityName.setText(cityName);
      // The typeface is fetched through Utilities.getTypeFace each time a row is bound.
      mTVCityName.setTypeface(Utilities.getTypeFace(itemView.getContext(), "fonts/roboto/Roboto-Regular.ttf"));
      // Each bind installs a new listener in place of the old one, so a recycled row reports the
      // position it was last bound to.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          // As in the country list, the row ignores taps for 800 ms after one.
          view.setEnabled(false);
          // The listener may be null; the row then only goes through the disable and re-enable
          // cycle.
          if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
          }
          // new Handler() uses the looper of the current thread. Click callbacks run on the main
          // thread, so the re-enable runs there too.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              view.setEnabled(true);
            }
          }, 800);
        }
      });
    }
  }

  /**
   * Receives the adapter position of the tapped row; indexing the list given to the constructor
   * with it returns the label.
   */
  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
