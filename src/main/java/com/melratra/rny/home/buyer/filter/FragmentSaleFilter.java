/*
 * Shows the filter panel for properties on sale and hands the chosen criteria to a listener.
 * onCreateView inflates the layout, binds the annotated fields and calls init. init fills the
 * floor spinner, links the price range bar to the tvMin and tvMax labels, and restores the last
 * range saved under saleMin and saleMax. onApplyFilter turns the checked radio buttons, the
 * spinner item and the label texts into a BoFilter for OnFilterSelection.onApply. The reset button
 * restores the defaults, and checking rbPlot disables options that do not apply to a plot.
 * setFilterSelectionListener has to run before the apply button or close icon is tapped, since
 * both call the listener directly.
 */
package com.melratra.rny.home.buyer.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseFragment;
import com.melratra.rny.home.buyer.model.BoFilter;
import com.melratra.rny.util.Pref;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class FragmentSaleFilter extends BaseFragment {
    @BindView(R.id.rgCondition)
    RadioGroup rgCondition;
    @BindView(R.id.rgRoomType)
    RadioGroup rgRoomType;
    @BindView(R.id.rgHouseType)
    RadioGroup rgHouseType;
    @BindView(R.id.spFloor)
    Spinner spFloor;

    @BindView(R.id.ivCancel)
    ImageView ivCancel;

    @BindView(R.id.rbSelf)
    RadioButton rbSelf;
    @BindView(R.id.rbResidential)
    RadioButton rbResidential;
    @BindView(R.id.rbFloor)
    RadioButton rbFloor;
    @BindView(R.id.rbStudio)
    RadioButton rbStudio;
    @BindView(R.id.rbPlot)
    RadioButton rbPlot;

    @BindView(R.id.rbFurnished)
    RadioButton rbFurnished;
    @BindView(R.id.rbSemiFurnished)
    RadioButton rbSemiFurnished;
    @BindView(R.id.rbUnfurnished)
    RadioButton rbUnfurnished;
    @BindView(R.id.rb1Bhk)
    RadioButton rb1Bhk;
    @BindView(R.id.rb2Bhk)
    RadioButton rb2Bhk;
    @BindView(R.id.rb3Bhk)
    RadioButton rb3Bhk;
    @BindView(R.id.rbOther)
    RadioButton rbOther;

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnApply)
    Button btnApply;

    @BindView(R.id.sbPriceRange)
    CrystalRangeSeekbar sbPriceRange;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvMax)
    TextView tvMax;

    /**
     * The inflated root, kept so onApplyFilter can look up the checked radio buttons by id.
     */
    private View view;
    /**
     * Receives apply and cancel events. It is set through setFilterSelectionListener and stays
     * null until then.
     */
    OnFilterSelection listener;

    /**
     * Takes no arguments; the earlier price range comes from the preferences read in init, not
     * from a bundle.
     */
    public static FragmentSaleFilter newInstance() {
        return new FragmentSaleFilter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_property_sale_filter, null);
        // Binding must come before init, which uses the bound seekbar and spinner.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void setFilterSelectionListener(OnFilterSelection listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btnCancel)
    public void onReset() {
        rgCondition.clearCheck();
        rgHouseType.clearCheck();
        rgRoomType.clearCheck();
        spFloor.setSelection(0);
        // The reset range of 100000 to 100000000 equals the defaults onApplyFilter falls back on.
        // It is also saved, so the next init starts from it.
        Pref.WriteInt(getContext(), "saleMin", 100000);
        Pref.WriteInt(getContext(), "saleMax", 100000000);
        sbPriceRange.setMinStartValue(100000);
        sbPriceRange.setMaxStartValue(100000000);
        // The new start values reach the bar only through apply().
        sbPriceRange.apply();
    }

    @OnClick(R.id.ivCancel)
    public void onCancel() {
        listener.onCancel();
    }

    @OnClick(R.id.btnApply)
    public void onApplyFilter() {
        String propertyCondition = "";
        try {
            // With nothing checked, getCheckedRadioButtonId gives -1 and no view matches. The
            // resulting exception is swallowed, so the value stays empty; a checked button
            // contributes its label text.
            propertyCondition = ((RadioButton) ButterKnife.findById(view, rgCondition.getCheckedRadioButtonId())).getText().toString();
        } catch (Exception e) {
        }
        String propertyType = "";
        try {
            propertyType = ((RadioButton) ButterKnife.findById(view, rgRoomType.getCheckedRadioButtonId())).getText().toString();
        } catch (Exception e) {
        }
        String propertyNature = "";
        try {
            propertyNature = ((RadioButton) ButterKnife.findById(view, rgHouseType.getCheckedRadioButtonId())).getText().toString();
        } catch (Exception e) {
        }
        String floorNumber = "";
        try {
            // An empty adapter gives a null item, which again leaves the empty string.
            floorNumber = spFloor.getSelectedItem().toString();
        } catch (Exception e) {
        }

        int minPrice = 100000;
        try {
            // The labels hold the bar's values as text. "250000" parses to 250000, while empty
            // text or text that is not a plain integer keeps the default.
            minPrice = Integer.parseInt(tvMin.getText().toString().trim());
        } catch (Exception e) {
        }
        int maxPrice = 100000000;
        try {
            maxPrice = Integer.parseInt(tvMax.getText().toString().trim());
        } catch (Exception e) {
        }


        // Argument order differs from reading order: room type comes second, floor third, a null
        // fourth, and the house type fifth.
        BoFilter filter = new BoFilter(propertyCondition, propertyType, floorNumber, null, propertyNature, minPrice, maxPrice);
        listener.onApply(filter);
    }

    @Override
    public void init() {
        populateFloors();
        sbPriceRange.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // tvMin and tvMax are TextViews, we display the values with them.
                tvMin.setText(String.valueOf(minValue));
                tvMax.setText(String.valueOf(maxValue));
            }
        });

        sbPriceRange.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                // On release the labels are refreshed and the pair is stored, so reopening the
                // panel restores this range.
                tvMin.setText(String.valueOf(minValue));
                tvMax.setText(String.valueOf(maxValue));
                Pref.WriteInt(getContext(), "saleMin", minValue.intValue());
                Pref.WriteInt(getContext(), "saleMax", maxValue.intValue());
            }
        });

        // The saved range is read after both listeners are registered, and apply() then pushes
        // both values to the bar.
        int minp = Pref.ReadInt(getContext(), "saleMin");
        int maxp = Pref.ReadInt(getContext(), "saleMax");

        sbPriceRange.setMinStartValue(minp);
        sbPriceRange.setMaxStartValue(maxp);
        sbPriceRange.apply();
    }

    private void populateFloors() {
        String[] allFloors = getResources().getStringArray(R.array.array_floors);
        // Floor choices come from the array resource; onReset selects its first entry.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, allFloors);
        spFloor.setAdapter(adapter);
    }

    @Override
    public void log(String message) {

    }

    @OnCheckedChanged(R.id.rbPlot)
    public void onPlotSelected() {
        // Runs on both checking and unchecking, so the current state decides the branch. Disabling
        // leaves any earlier selection in these buttons and the spinner in place, and
        // onApplyFilter still reads it.
        if (rbPlot.isChecked()) {
            rbFurnished.setEnabled(false);
            rbSemiFurnished.setEnabled(false);
            rbUnfurnished.setEnabled(false);
            rb1Bhk.setEnabled(false);
            rb2Bhk.setEnabled(false);
            rb3Bhk.setEnabled(false);
            rbOther.setEnabled(false);
            spFloor.setEnabled(false);
        } else {
            rbFurnished.setEnabled(true);
            rbSemiFurnished.setEnabled(true);
            rbUnfurnished.setEnabled(true);
            rb1Bhk.setEnabled(true);
            rb2Bhk.setEnabled(true);
            rb3Bhk.setEnabled(true);
            rbOther.setEnabled(true);
            spFloor.setEnabled(true);
        }
    }

    /**
     * Callbacks for the hosting screen: onApply gets the built filter, and onCancel fires from the
     * ivCancel icon.
     */
    public interface OnFilterSelection {
        void onApply(BoFilter filter);

        void onCancel();
    }
}
