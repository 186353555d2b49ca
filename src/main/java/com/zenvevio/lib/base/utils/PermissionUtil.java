/*
 * Requests runtime permissions for a subclass that implements granted() and error(). request
 * checks each permission and answers at once when all are held or asking is impossible; otherwise
 * it adds a view-less RequestFragment, which asks the system and reports the answer back to the
 * same PermissionUtil. The fragment gets its owner and permissions through plain fields, not
 * arguments, and removes itself after answering.
 */
package com.zenvevio.lib.base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for permissions and tells granted() when all are given, error() otherwise. The request
 * goes through a hidden fragment of the activity, which receives the answer.
 */
public abstract class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    /**
     * Code passed to requestPermissions; the result handler does not check it.
     */
    private static final int REQUEST_CODE = 0x7e11;

    public abstract void granted();

    public abstract void error();

    /**
     * rationale is not shown; it only documents why the permissions are needed.
     */
    public void request(Activity activity, String rationale, String... permissions) {
        if (activity == null) {
            error();
            return;
        }
        // With an empty permissions array this stays true, and granted() runs without any prompt.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            granted();
        } else if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.owner = this;
            fragment.permissions = permissions;
            // commitAllowingStateLoss lets the fragment be added even after the activity has saved
            // its state.
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        } else {
            error();
        }
    }

    public static class RequestFragment extends Fragment {
        PermissionUtil owner;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment restored by the system after recreation has lost these fields, so it
            // removes itself without asking.
            if (owner == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as refused and calls
            // error().
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                owner.granted();
            } else {
                owner.error();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
