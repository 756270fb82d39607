/*
 * A drawer panel with a network-stream entry, a settings entry and a version label. onCreateView
 * finds the three views and onViewCreated wires their click listeners, so it relies on those
 * fields already being set. When the host is MainActivity, tapping the link entry opens an input
 * dialog prefilled from the clipboard. A non-empty entry starts PlayerActivity with the typed text
 * as its "path" extra. The dialog is kept in a field so onDestroyView can dismiss it.
 */
package app.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.activity.MainActivity;
import com.torvitix.videoplayerz.activity.SettingActivity;
import com.torvitix.videoplayerz.player.PlayerActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DrawerFragment extends Fragment {
    private TextView appVersionText;
    private View linkView;
    private View settingView;
    private MaterialDialog dialog;
    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static DrawerFragment newInstance() {
        Bundle args = new Bundle();
        DrawerFragment fragment = new DrawerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void showNetworkUrlDialog() {
        // Returns early when there is no activity or it is finishing, because the dialog and
        // clipboard both need a live activity.
        if(getActivity() == null || getActivity().isFinishing()) {
          return;
        }
        ClipboardManager clipboardManager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        try {
            // getText() returns null when the clipboard holds no text, so toString() throws;
            // catching that exception leaves the input prefill empty.
            text  = clipboardManager.getText().toString();
        } catch (NullPointerException ignored) {
        }

        // autoDismiss(false) stops the buttons from closing the dialog on their own, so each
        // callback below calls dismiss itself, and an empty entry can keep the dialog open while a
        // toast is shown.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .title("Network stream")
                .content("Please enter a network URL:")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveColor(getResources().getColor(R.color.black))
                .negativeColor(getResources().getColor(R.color.black))
                .positiveText("OK")
                .negativeText("CANCEL")
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();

                    }
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Empty input leaves the dialog open. Otherwise the dialog closes and the
                        // player receives an empty name plus the typed text as its path.
                        if (!TextUtils.isEmpty(dialog.getInputEditText().getText().toString())) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(), PlayerActivity.class);
                            intent.putExtra("name", "");
                            intent.putExtra("path", dialog.getInputEditText().getText().toString());
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "Please enter a URL to editText", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).input("enter a network URL", text, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                });
        // Kept in the field so onDestroyView can dismiss it if the view is torn down while the
        // dialog is open.
        dialog = builder.build();
                if (!dialog.isShowing()) {
                    dialog.show();
                    // The action buttons are fetched after show(). Both get the focus background,
                    // and the positive one requests focus so OK is focused first.
                    TextView positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
                    TextView negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);
                    positiveAction.setBackgroundResource(R.drawable.search_focus);
                    negativeAction.setBackgroundResource(R.drawable.search_focus);
                    positiveAction.requestFocus();
         }

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        linkView = view.findViewById(R.id.vLink);
        appVersionText = view.findViewById(R.id.tvVerApp);
        settingView = view.findViewById(R.id.vSetting);
        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() == null) return;
                // The dialog is only offered under a MainActivity host; under any other host the
                // tap does nothing.
                if(getActivity() instanceof MainActivity) {
                    showNetworkUrlDialog();
                }
            }
        });

        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        // The listeners are already set at this point, so an absent or finishing activity only
        // skips the version label.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = packageInfo.versionName;
            // The label is the app name, then "-v.", then versionName; versionName "2.1" gives the
            // app name followed by "-v.2.1". A failed lookup only prints the stack trace and
            // leaves the layout's own text.
            appVersionText.setText(getResources().getString(R.string.app_name) + "-v." + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
