/*
 * Shows the About screen. It inflates its layout, binds the views and gives the toolbar an up
 * arrow whose click goes to MyAboutBackListener. It also writes the app version name after its
 * label.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.ui.BaseActivity;

/**我的-----关于*/

public class MyAboutActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    Toolbar                              toolbar;
    @Bind(R.id.imageview)
    ImageView                            imageview;
    @Bind(R.id.versioncode)
    TextView                             versioncode;
    @Bind(R.id.biz)
    TextView                             biz;
    @Bind(R.id.textone)
    TextView                             textone;
    @Bind(R.id.texttwo)
    TextView                             texttwo;
    @Bind(R.id.textView2)
    TextView                             textView2;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAboutActivity.class);
        context.startActivity(intent);

    }


    @Override
    public void handleUiMessage(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_about);
        // Binding must come before initView, which reads toolbar and versioncode and would find
        // null fields otherwise.
        ButterKnife.bind(this);
          initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    // region  ----- ui ---
    public void initView() {
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar return this
        // toolbar's bar, so the two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MyAboutBackListener(this));


        // Concatenates the label string with the version name, so a label "Version " and a version
        // name "2.1" display as "Version 2.1".
        versioncode.setText(getResources().getString(R.string.versionCode) + LogUtil.getAppVersionName());
    }
    // endregion
}
