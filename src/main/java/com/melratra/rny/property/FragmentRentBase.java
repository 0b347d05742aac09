package com.melratra.rny.property;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.melratra.rny.R;
import com.melratra.rny.core.base.BaseFragment;
import com.melratra.rny.home.buyer.model.BoProperty;

public class FragmentRentBase extends BaseFragment {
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
    @BindView(R.id.rbPg)
    RadioButton rbPg;
    @BindView(R.id.rbOther)
    RadioButton rbOther;
    @BindView(R.id.rbAboutToVacant)
    RadioButton rbAboutToVacant;
    @BindView(R.id.cbFamily)
    RadioButton rbFamily;
    @BindView(R.id.cbAny)
    RadioButton rbAny;
    @BindView(R.id.cbBoysPG)
    RadioButton rbBoys;
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.cb4)
    CheckBox cb4;
    @BindView(R.id.cb5)
    CheckBox cb5;
    @BindView(R.id.cb6)
    CheckBox cb6;
    @BindView(R.id.cb7)
    CheckBox cb7;
    @BindView(R.id.cb8)
    CheckBox cb8;
    @BindView(R.id.etRent)
    EditText etRent;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rgCondition)
    RadioGroup rgCondition;
    @BindView(R.id.rgPropertyType)
    RadioGroup rgPropertyType;
    @BindView(R.id.llWhom)
    LinearLayout llWhom;
    @BindView(R.id.rgWhom)
    RadioGroup rgWhom;
    @BindView(R.id.rgVacant)
    RadioGroup rgAvailability;
    @BindView(R.id.spFloor)
    Spinner spFloor;
    @BindView(R.id.isNegotiable)
    CheckBox cbIsNegotiable;
    @BindView(R.id.tvAvailableFrom)
    TextView tvAvailableFrom;
    @BindView(R.id.rgPropertyNature)
    RadioGroup rgPropertyNature;

    @Override
    public void init() {
    }

    public void fillData(BoProperty property) {
    }

    public void onSave() {
    }

    public void onUpdate() {
    }

    public void setDate(String date) {
    }

    public void onPgSelected() {
    }

    public void onAboutToVacant() {
    }

    public void onOccupied() {
    }

    @Override
    public void log(String message) {
        super.log(getClass().getSimpleName(), message);
    }
}
