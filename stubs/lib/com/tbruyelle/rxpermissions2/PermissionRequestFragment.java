// Part of the RxPermissions replacement (com.tbruyelle.rxpermissions2, not served by any registry):
// a fragment without a view that asks the system for permissions and receives the answer in
// onRequestPermissionsResult. Own code.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class PermissionRequestFragment extends Fragment {

    interface Answer {
        void onAnswer(boolean allGranted);
    }

    private final SparseArray<Answer> mPending = new SparseArray<>();
    private int mNextCode = 1;

    void ask(String[] permissions, Answer answer) {
        // Fragment request codes must fit in 16 bits.
        int code = mNextCode;
        mNextCode = mNextCode % 0xffff + 1;
        mPending.put(code, answer);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Answer answer = mPending.get(requestCode);
        if (answer == null) {
            return;
        }
        mPending.remove(requestCode);
        // An empty answer means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        answer.onAnswer(granted);
    }
}
