/*
 * Lists countries for a location chooser, showing each CountriesLstModel's name in bold condensed
 * or regular Roboto, depending on its highest-priority flag, and a tick on the selected row.
 * onBindViewHolder hands the model, listener and position to ViewHolder.bind, which sets the text,
 * font and tick and also attaches the click listener. The selected row is the public static
 * SELECTED_POSITION, which nothing here changes after its initial -1.
 */
package com.telleren.pyar.ui.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telleren.pyar.R;
import com.telleren.pyar.models.common.CountriesLstModel;
import com.telleren.pyar.util.common.Utilities;

import java.util.List;

public class LocationChooserCountriesAdapter extends RecyclerView.Adapter<LocationChooserCountriesAdapter.ViewHolder> {

  private Context context;
  private List<CountriesLstModel> listCountries;
  /**
   * Static, so one value is shared by every instance of this adapter; -1 matches no position, so
   * no tick shows until it is set.
   */
  public static int SELECTED_POSITION = -1;
  private OnItemClickListener onItemClickListener;

  public LocationChooserCountriesAdapter(Context mContext, List<CountriesLstModel> mListCountries, OnItemClickListener onItemClickListener) {
    this.context = mContext;
    this.listCountries = mListCountries;
    this.onItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates with the parent's context rather than the stored one.
    return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.inflator_location_chooser_countries_layout, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    holder.bind(listCountries.get(position), onItemClickListener, position);
  }

  @Override
  public int getItemCount() {
    return listCountries.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.country_lists)
    TextView mTVCountryName;

    @BindView(R.id.blue_tick_iv)
    ImageView mIVContryNameSelected;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Both font and tick are set explicitly in each branch so a recycled row does not keep the
     * previous country's bold font or tick.
     */
    public void bind(CountriesLstModel countriesLstModel, final OnItemClickListener onItemClickListener, final int position) {
      mTVCountryName.setText(countriesLstModel.getCountryName());
      if (countriesLstModel.getHighestPriority()) {
        mTVCountryName.setTypeface(Utilities.getTypeFace(itemView.getContext(), "fonts/roboto/RobotoCondensed-Bold.ttf"));
      } else {
        mTVCountryName.setTypeface(Utilities.getTypeFace(itemView.getContext(), "fonts/roboto/Roboto-Regular.ttf"));
      }

      // With SELECTED_POSITION at 3, only the row bound at position 3 shows the tick; the rest use
      // GONE, which also removes the tick's space.
      if (SELECTED_POSITION == position) {
        mIVContryNameSelected.setVisibility(View.VISIBLE);
      } else {
        mIVContryNameSelected.setVisibility(View.GONE);
      }

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The row stays disabled for 800 ms after a tap, so a fast double tap reports the
          // position once.
          view.setEnabled(false);
          if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
          }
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

  public interface OnItemClickListener {
    void onItemClick(int pos);
  }
}
