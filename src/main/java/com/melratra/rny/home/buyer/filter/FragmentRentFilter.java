/*
 * Builds the rental filter dialog: radio groups for condition, room type, tenant and house type, a
 * floor spinner and a price range seekbar. onCreateView binds the views before init fills the
 * spinner and restores the saved range from the rentMin and rentMax prefs. Apply reads each
 * control into a BoFilter and passes it to the OnFilterSelection listener. Reset clears the
 * controls and stores the default range of 3000 to 100000. Checking PG limits the tenant choices
 * to the boys and girls options.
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

public class FragmentRentFilter extends BaseFragment {
	/**
	 * Apply and close call this directly, so setFilterSelectionListener has to run before either
	 * button can be pressed.
	 */
	OnFilterSelection listener;

	@BindView(R.id.btnApply)
	Button btnApply;

	@BindView(R.id.btnCancel)
	Button btnCancel;

	@BindView(R.id.ivCancel)
	ImageView ivCancel;

	@BindView(R.id.rgCondition)
	RadioGroup rgCondition;

	@BindView(R.id.rbFloor)
	RadioButton rbFloor;

	@BindView(R.id.rbSelf)
	RadioButton rbSelf;

	@BindView(R.id.rgHouseType)
	RadioGroup rgHouseType;

	@BindView(R.id.rgRoomType)
	RadioGroup rgRoomType;

	@BindView(R.id.rb1Bhk)
	RadioButton rb1Bhk;

	@BindView(R.id.rb2Bhk)
	RadioButton rb2Bhk;

	@BindView(R.id.rb3Bhk)
	RadioButton rb3Bhk;

	@BindView(R.id.rbPg)
	RadioButton rbPg;

	@BindView(R.id.rbFurnished)
	RadioButton rbFurnished;

	@BindView(R.id.rbSemiFurnished)
	RadioButton rbSemiFurnished;

	@BindView(R.id.rbUnfurnished)
	RadioButton rbUnfurnished;

	@BindView(R.id.rbStudio)
	RadioButton rbStudio;

	@BindView(R.id.rbOther)
	RadioButton rbOther;

	@BindView(R.id.spFloor)
	Spinner spFloor;

	@BindView(R.id.sbPriceRange)
	CrystalRangeSeekbar sbPriceRange;

	@BindView(R.id.tvMin)
	TextView tvMin;

	@BindView(R.id.tvMax)
	TextView tvMax;

	@BindView(R.id.rgWhom)
	RadioGroup rgWhom;

	@BindView(R.id.cbBoys)
	RadioButton rbBoys;

	@BindView(R.id.cbGirls)
	RadioButton rbGirls;

	@BindView(R.id.cbGirlsBoys)
	RadioButton rbBoth;

	@BindView(R.id.cbFamily)
	RadioButton rbFamily;

	@BindView(R.id.cbAny)
	RadioButton rbAny;

	@BindView(R.id.rbResidential)
	RadioButton rbResidential;

	private View view;

	public static FragmentRentFilter newInstance() {
		return new FragmentRentFilter();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Binding comes before init, because init uses the bound spinner, seekbar and price
		// labels.
		view = inflater.inflate(R.layout.fragment_property_rent_filter, null);
		ButterKnife.bind(this, view);
		init();
		return view;
	}

	public void setFilterSelectionListener(OnFilterSelection listener) {
		this.listener = listener;
	}

	@OnClick(R.id.btnCancel)
	public void onReset() {
		rgHouseType.clearCheck();
		rgCondition.clearCheck();
		rgRoomType.clearCheck();
		rgWhom.clearCheck();
		spFloor.setSelection(0);
		// The defaults go to prefs as well, so reopening the dialog restores 3000 to 100000 and
		// not the previous range.
		Pref.WriteInt(getContext(), "rentMin", 3000);
		Pref.WriteInt(getContext(), "rentMax", 100000);
		sbPriceRange.setMinStartValue(3000);
		sbPriceRange.setMaxStartValue(100000);
		// The new start values take effect only when apply runs.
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
			// If no button in the group is checked, the lookup yields no view and the exception is
			// swallowed. The value stays "", which the rent screen treats as no constraint.
			propertyCondition = ButterKnife.<RadioButton>findById(view, rgCondition.getCheckedRadioButtonId()).getText().toString();
		} catch (Exception ignored) {
		}

		String propertyType = "";
		try {
			propertyType = ButterKnife.<RadioButton>findById(view, rgRoomType.getCheckedRadioButtonId()).getText().toString();
		} catch (Exception ignored) {
		}

		String forWhom = "";
		try {
			forWhom = ButterKnife.<RadioButton>findById(view, rgWhom.getCheckedRadioButtonId()).getText().toString();
		} catch (Exception ignored) {
		}

		String propertyNature = "";
		try {
			propertyNature = ButterKnife.<RadioButton>findById(view, rgHouseType.getCheckedRadioButtonId()).getText().toString();
		} catch (Exception ignored) {
		}

		String floorNumber = "";
		try {
			// The spinner text is what the rent screen compares with the first array_floors entry
			// to decide on "any floor".
			floorNumber = spFloor.getSelectedItem().toString();
		} catch (Exception ignored) {
		}

		int startPrice = 3000;
		try {
			// The labels hold the seekbar values; if a label can't be parsed, the price falls back
			// to 3000, and the end price below to 100000.
			startPrice = Integer.parseInt(tvMin.getText().toString().trim());
		} catch (Exception ignored) {
		}

		int endPrice = 100000;
		try {
			endPrice = Integer.parseInt(tvMax.getText().toString().trim());
		} catch (Exception ignored) {
		}

		BoFilter filter = new BoFilter(propertyCondition, propertyType, floorNumber, forWhom, propertyNature, startPrice, endPrice);
		listener.onApply(filter);
	}

	@Override
	public void init() {
		populateFloors();
		// Updates the labels while the thumbs are dragged, so onApplyFilter always reads the
		// current range from the text.
		sbPriceRange.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
			@Override
			public void valueChanged(Number minValue, Number maxValue) {
				tvMin.setText(String.valueOf(minValue));
				tvMax.setText(String.valueOf(maxValue));
			}
		});

		sbPriceRange.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
			@Override
			public void finalValue(Number minValue, Number maxValue) {
				tvMin.setText(String.valueOf(minValue));
				tvMax.setText(String.valueOf(maxValue));
				// Only the final value is saved, so a half-finished drag never reaches prefs.
				Pref.WriteInt(getContext(), "rentMin", minValue.intValue());
				Pref.WriteInt(getContext(), "rentMax", maxValue.intValue());
			}
		});
		// These read whatever the last final value or reset stored.
		int minp = Pref.ReadInt(getContext(), "rentMin");
		int maxp = Pref.ReadInt(getContext(), "rentMax");
		sbPriceRange.setMinStartValue(minp);
		sbPriceRange.setMaxStartValue(maxp);
		sbPriceRange.apply();
	}

	private int getMinPrice() {
		return Integer.parseInt(tvMin.getText().toString());
	}

	private int getMaxPrice() {
		return Integer.parseInt(tvMax.getText().toString());
	}

	private void populateFloors() {
		// Entry 0 of this array is the one both dashboards treat as "any floor".
		String[] allFloors = getResources().getStringArray(R.array.array_floors);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, allFloors);
		spFloor.setAdapter(adapter);
	}

	@Override
	public void log(String message) {

	}

	/**
	 * Implemented by the host: onApply receives the built filter and onCancel is called from the
	 * close icon.
	 */
	public interface OnFilterSelection {
		void onApply(BoFilter boFilter);

		void onCancel();
	}

	/**
	 * Runs on both check and uncheck; unchecking PG only enables the family and any options again,
	 * it doesn't restore a choice.
	 */
	@OnCheckedChanged(R.id.rbPg)
	public void onPgSelected() {
		if (rbPg.isChecked()) {
			rbFamily.setChecked(false);
			rbAny.setChecked(false);
			rbFamily.setEnabled(false);
			rbAny.setEnabled(false);
			// A PG choice always ends with boys selected, since family and any have just been
			// cleared and disabled.
			rbBoys.setChecked(true);
		} else {
			rbFamily.setEnabled(true);
			rbAny.setEnabled(true);
		}
	}
}
