// Stand-in for Acp (com.mylhyl:acp), which the registry does not serve. request() asks Android for the
// permissions not yet held (through a headless fragment of the calling activity) and reports onGranted
// when all are held; otherwise it shows the refusal text, with a button to the app's settings, and reports
// onDenied with the permissions still refused.
package com.mylhyl.acp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static Acp sInstance;
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new Acp(context);
        }
        return sInstance;
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void request(AcpOptions options, AcpListener acpListener) {
        List<String> denied = denied(mContext, options.getPermissions());
        if (denied.isEmpty()) {
            acpListener.onGranted();
            return;
        }
        FragmentActivity activity = activityOf(mContext);
        if (activity == null || activity.isFinishing()) {
            acpListener.onDenied(denied);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            acpListener.onDenied(denied);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mOptions = options;
        fragment.mListener = acpListener;
        fragment.mPermissions = denied.toArray(new String[0]);
        fm.beginTransaction().add(fragment, "acp_request").commitNowAllowingStateLoss();
    }

    /** Asks for the permissions when attached, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x0ACF;
        AcpOptions mOptions;
        AcpListener mListener;
        String[] mPermissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null || mListener == null) {
                remove();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || mListener == null) return;
            Context context = getContext();
            final List<String> denied = context == null ? new ArrayList<String>() : denied(context, mPermissions);
            final AcpListener listener = mListener;
            final AcpOptions options = mOptions;
            remove();
            if (denied.isEmpty()) {
                listener.onGranted();
                return;
            }
            if (context == null || options == null || options.getDeniedMessage() == null) {
                listener.onDenied(denied);
                return;
            }
            final Context appContext = context.getApplicationContext();
            new AlertDialog.Builder(context)
                    .setMessage(options.getDeniedMessage())
                    .setCancelable(false)
                    .setNegativeButton(options.getDeniedCloseBtn(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onDenied(denied);
                        }
                    })
                    .setPositiveButton(options.getDeniedSettingBtn(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + appContext.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(intent);
                            listener.onDenied(denied);
                        }
                    })
                    .show();
        }

        private void remove() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
