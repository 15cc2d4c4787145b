/*
 * The main screen after unlocking. It hosts the title and app-list fragments and a side drawer
 * menu, and it starts both monitor services on every resume. The title fragment reports menu
 * actions back through onMenuAction, which opens the drawer. onItemClick dispatches each drawer
 * item by its label resource id: it opens another screen, shares text, opens the store, or shows a
 * dialog for editing the mail address stored under KEY_SETTING_MAIL.
 */
package com.studio.cookie.applock.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.studio.cookie.applock.R;
import com.studio.cookie.applock.fragment.AppListFragment;
import com.studio.cookie.applock.fragment.AppsTitleFragment;
import com.studio.cookie.applock.fragment.MenuFragment;
import com.studio.cookie.applock.service.LocalMonitorService;
import com.studio.cookie.applock.service.RemoteMonitorService;
import com.studio.cookie.library.adapter.MenuAdapter;
import com.studio.cookie.library.util.AppHelper;
import com.studio.cookie.library.c.IconItem;
import com.studio.cookie.library.d.MenuProvider;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.widget.DialogHelper;

public class AppsActivity extends BaseActivity implements AdapterView.OnItemClickListener, MenuFragment.OnMenuActionListener {

    private DrawerLayout drawerLayout;
    private ListView menuList;

    private AppsTitleFragment titleFragment;
    private AppListFragment appListFragment;

    @Override
    public void onMenuAction(String action) {
        // Only the menu-button action string is handled; any other action string is ignored.
        switch (action) {
            case "message_menu_button_click":
                drawerLayout.openDrawer(Gravity.START);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Both fragments are created in code and kept in fields, so the activity can set the title
        // fragment's listener directly.
        titleFragment = new AppsTitleFragment();
        transaction.add(R.id.apps_title_contain, titleFragment);

        appListFragment = new AppListFragment();
        transaction.add(R.id.apps_contain, appListFragment);
        transaction.commit();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        titleFragment.setMenuActionListener(this);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // 在DrawerLayout上监听
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.app_name, R.string.button_finish) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // The toggle is used only as the drawer listener. Its open and close overrides just call
        // the default behaviour.
        drawerLayout.setDrawerListener(drawerToggle);


        menuList = (ListView) findViewById(R.id.menu_list);
        // Menu entries come from MenuProvider. onItemClick depends on each IconItem's labelRes
        // matching one of the string ids it checks; an item with any other label only closes the
        // drawer.
        MenuAdapter adapter = new MenuAdapter(this, MenuProvider.getMenuItems());
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from this list's own adapter by position, so it is the same
        // IconItem the adapter built in onCreate.
        IconItem item = (IconItem) menuList.getAdapter().getItem(position);
        switch (item.labelRes) {
            case R.string.menu_setting_label:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.string.menu_share_label:
                AppHelper.shareText(this, getString(R.string.menu_share_title), getString(R.string.menu_share_content));
                break;
            case R.string.menu_grade_label:
                AppHelper.openStore(this, getPackageName());
                break;
            case R.string.menu_about_label:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.string.menu_mail_label:
                // The mail field starts with the stored address. The dialog's listener captures
                // the field and the settings object, so it can save the value after this method
                // has returned.
                final DialogHelper dialogHelper = new DialogHelper(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View viewContent = inflater.inflate(R.layout.dialog_reset_mail_content, null);
                final EditText mailField = (EditText) viewContent.findViewById(R.id.mail_reset);
                final SecuritySettings settings = new SecuritySettings(this);
                String mail = settings.getString("KEY_SETTING_MAIL");
                mailField.setText(mail);
                dialogHelper.setContentView(viewContent);
                dialogHelper.setButtons(new String[]{getString(R.string.dialog_button_modify), getString(R.string.dialog_button_close)});
                dialogHelper.show(new DialogHelper.ButtonClickListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, int which) {
                        // Only BUTTON1 acts. The new text is saved only if AppHelper.isValidEmail
                        // accepts it; otherwise a toast is shown and the stored address stays as
                        // it was. Any other button leaves the setting untouched.
                        if (which == DialogInterface.BUTTON1) {
                            String mail = mailField.getText().toString();
                            if (AppHelper.isValidEmail(mail)) {
                                settings.putString("KEY_SETTING_MAIL", mail);
                            } else {
                                Toast.makeText(AppsActivity.this, getString(R.string.mail_invalid), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                break;
            case R.string.menu_password_label:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
        }
        // This runs after every branch, including labels that match no case, so any tap closes the
        // drawer.
        drawerLayout.closeDrawer(Gravity.START);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both services are started each time this screen comes back to the foreground. If a
        // service is already running, startService only delivers another start request and does
        // not create a second instance.
        startService(new Intent(this, LocalMonitorService.class));
        startService(new Intent(this, RemoteMonitorService.class));
    }
}
