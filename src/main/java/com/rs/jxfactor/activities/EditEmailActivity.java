package com.rs.jxfactor.activities;

import com.rs.jxfactor.R;

import org.androidannotations.annotations.EActivity;

/**
 * The email screen: the phone screen's layout and toolbar under its own title.
 */
@EActivity(R.layout.activity_edit_phone)
public class EditEmailActivity extends EditPhoneActivity {

    @Override
    void setupTb() {
        super.setupTb();
        tvTitle.setText(R.string.edit_email_title);
    }
}
