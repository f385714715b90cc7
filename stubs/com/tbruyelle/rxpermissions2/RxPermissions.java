// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxJava 2), which no registry serves. request() answers
// true at once when the Activity already holds every permission; for the ones missing it asks the user through the
// system dialog, from a headless support Fragment, and emits the user's answer when it arrives.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    /**
     * Emits true if every one of the permissions is granted, else false.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            Asker asker = (Asker) fm.findFragmentByTag(TAG);
            if (asker == null) {
                asker = new Asker();
                fm.beginTransaction().add(asker, TAG).commitAllowingStateLoss();
            }
            asker.answer = PublishSubject.create();
            asker.pending = missing.toArray(new String[0]);
            asker.ask();
            return asker.answer;
        });
    }

    /** Asks for the pending permissions once it is added to the Activity, and hands on the answer. */
    public static class Asker extends Fragment {

        private String[] pending;
        private PublishSubject<Boolean> answer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ask();
        }

        private void ask() {
            if (pending != null && isAdded()) {
                requestPermissions(pending, REQUEST_CODE);
                pending = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as from a cancelled dialog, gives false here; the library loops
            // over the returned permissions, so it emits nothing then.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
