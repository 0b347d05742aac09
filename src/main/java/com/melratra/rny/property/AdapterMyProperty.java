/*
 * Shows the signed-in user's property list in a RecyclerView, one inflated row per BoPropertyMy.
 * Each binding fills text views from the property's getters and swaps parts of the row depending
 * on whether the property is rented or for sale. Tapping a row posts an event on the default
 * EventBus, leaving any reaction to its subscribers. The list is kept by reference and read
 * straight through getItemCount and getItem.
 */
package com.melratra.rny.property;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melratra.rny.R;
import com.melratra.rny.other.BOEventData;
import com.melratra.rny.property.bo.BoPropertyMy;
import com.melratra.rny.util.Common;
import com.mikepenz.iconics.view.IconicsTextView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AdapterMyProperty extends RecyclerView.Adapter<AdapterMyProperty.ViewHolder> {

    /**
     * The caller's list, not a copy; changes to it show up in the next size or get call, but
     * RecyclerView only redraws after a notify call.
     */
    private List<BoPropertyMy> allItems;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for image loading; RecyclerView
     * creates a holder before it binds one, so it is set by then.
     */
    Context context;

    public AdapterMyProperty(List<BoPropertyMy> allItems) {
        this.allItems = allItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context= parent.getContext();
        // create a new view
        View v = LayoutInflater.from(context)
                .inflate(R.layout.row_property_my, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BoPropertyMy property = getItem(position);

        //locality & name and posted on
        holder.tvPropertyName.setText(property.getPropertyName());
        // IconicsTextView replaces a braced token such as {gmd-location-on} with an icon glyph, so
        // this row reads as a location icon followed by the locality text.
        holder.tvLocality.setText("{gmd-location-on} "+property.getLocalityToDisplay());

        // A null hero URL shows the placeholder drawable and the status label; the else branch
        // hides the label again, which a recycled row needs.
        if (property.getHeroImageUrl()==null){
            holder.tvImageStatus.setVisibility(View.VISIBLE);
            holder.ivPropertyIcon.setImageResource(R.drawable.bg_renter_place_holder);
        }else {

            holder.tvImageStatus.setVisibility(View.GONE);
            Common.showBigImage(context,holder.ivPropertyIcon,property.getHeroImageUrl());
        }

        //floor posted on
        holder.tvFloorNumber.setText(property.getFloorNumber());
        // Turns the posted-on long value into a date string with the icon token in front.
        holder.tvPostedOn.setText("{fou-clock}  "+Common.convertLongToDate(property.getPostedOnLong()));

        //property type
        holder.tvPropertyType.setText(property.getPropertyType());
        holder.tvHouseCondition.setText("{ion-ios-analytics} "+property.getPropertyCondition());
        holder.tvPropertyNature.setText("{gmd-home} "+property.getPropertyNature());

        //dealType(rent/sale), price, availableFrom or property dimensions
        if (property.isRented()){
            holder.tvAvailableFrom.setVisibility(View.VISIBLE);
            holder.tvAvailableFrom.setText("{fou-calendar} "+property.getAvailabilityToDisplay());
            holder.tvForWhom.setText("{ion-ios-people} "+property.getForWhom());
            holder.tvPrice.setText(property.getDisplayRent());
            holder.ivDealType.setImageResource(R.drawable.sv_for_rent);
        }else {
            // Set in both branches because a holder that last showed a rented row may be reused
            // for a sale row.
            holder.tvAvailableFrom.setVisibility(View.GONE);
            holder.tvForWhom.setText("{ion-pie-graph} " +property.getDisplayArea());
            holder.tvPrice.setText(property.getSellingPrice());
            holder.ivDealType.setImageResource(R.drawable.sv_for_sale);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Carries event code 18, the position bound at the time, and the property id.
                EventBus.getDefault().post(new BOEventData(18,position,property.getPropertyId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count equals the current size of the shared list.
        return allItems.size();
    }

    /**
     * A position outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
     */
    public BoPropertyMy getItem(int position){
        return allItems.get(position);
    }

    private void log(String message) {
        Log.d("roomnearyou", getClass().getSimpleName() + " :" + message);
    }

    /**
     * Only calls the parent method; no extra setup.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPropertyIcon)
        ImageView ivPropertyIcon;
        @BindView(R.id.tvAvailableFrom)
        IconicsTextView tvAvailableFrom;
        @BindView(R.id.ivDealType)
        ImageView ivDealType;
        @BindView(R.id.tvPrice)
        IconicsTextView tvPrice;
        @BindView(R.id.tvPropertyName)
        IconicsTextView tvPropertyName;
        @BindView(R.id.tvLocality)
        IconicsTextView tvLocality;
        @BindView(R.id.tvForWhom)
        IconicsTextView tvForWhom;
        @BindView(R.id.tvFloorNumber)
        IconicsTextView tvFloorNumber;
        @BindView(R.id.tvHouseCondition)
        IconicsTextView tvHouseCondition;
        @BindView(R.id.tvPropertyType)
        IconicsTextView tvPropertyType;
        @BindView(R.id.tvPostedOn)
        IconicsTextView tvPostedOn;
        @BindView(R.id.tvPropertyNature)
        IconicsTextView tvPropertyNature;
        @BindView(R.id.tvImageStatus)
        TextView tvImageStatus;

        /**
         * This field hides RecyclerView.ViewHolder.itemView; the constructor sets it to the same
         * view.
         */
        View itemView;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view; the views are bound here, before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, view);
            itemView=view;
        }
    }
}
