/*
 * Robolectric tests of the base classes: the picture picker's add tile, a lazy fragment's loading
 * overlay, its reloads and login events after its view is rebuilt, and a dialog fragment that does
 * not survive activity recreation. Each test builds its own activity and drives it directly, using
 * the advance and idle helpers from AppTestCase to run queued work.
 */
package com.dallavex.frame.mylibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.adapter.ChoosePicAdapter;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class BaseClassesTest extends AppTestCase {

    @Test
    public void removingOneOfTwelvePicturesBringsTheAddTileBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAddPresenter presenter = new BaseAddPresenter(activity);
        ChoosePicAdapter pictures = presenter.initAddImg(new RecyclerView(activity));
        ArrayList<String> twelve = new ArrayList<>();
        for (int i = 0; i < 12; i++) twelve.add("/sdcard/DCIM/p" + i + ".jpg");
        // Request code 100 with a "result" string list is how picked paths reach the presenter;
        // with twelve pictures the add tile is expected to be gone.
        presenter.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", twelve));
        assertFalse(pictures.getData().contains(ChoosePicAdapter.ADD));

        // Removing one of twelve leaves eleven pictures, so the add tile comes back as the last
        // item: 11 + 1 = 12 entries, with the tile at index 11.
        presenter.removePicData(3);
        assertEquals(12, pictures.getData().size());
        assertEquals(ChoosePicAdapter.ADD, pictures.getData().get(11));
    }

    /** A page with the loading overlay, counting its loads and the login events it gets. */
    public static class Page extends BaseLazyFragment<BasePresenter> {
        /**
         * loads counts initData calls; logins counts login events delivered on the main thread.
         */
        int loads, logins;

        @Override
        protected boolean isShowLoading() {
            return true;
        }

        @Override
        protected int setLayoutResourceID() {
            return R.layout.fragment_use_course;
        }

        @Override
        protected BasePresenter createPresenter() {
            // No presenter is needed, because the page is driven only through its base class.
            return null;
        }

        @Override
        protected void initData() {
            loads++;
        }

        @Override
        protected void doOnMainThread(SuccessBean successBean) {
            logins++;
        }
    }

    @Test
    public void aLazyPageWhoseViewIsBuiltAgainLoadsHidesItsOverlayAndHearsLogins() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // The hint is set before the page is added, so the page already counts as visible when its
        // view is first built.
        page.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Reports a finished request; the overlay is expected to be removed within one simulated
        // second.
        page.onCompleteSuccess(null, "", "");
        advance(1000);
        assertNull(page.getView().findViewById(R.id.fl_loading));

        // Detaching and attaching builds the page's view again. loads reaching 2 shows that
        // initData ran once for each view, and the new overlay must also hide after the next
        // success.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(2, page.loads);
        page.onCompleteSuccess(null, "", "");
        advance(1000);
        assertNull("the new overlay is hidden once loaded", page.getView().findViewById(R.id.fl_loading));
        // Only one login is expected, even though the page has had two views.
        RxBusHelper.post("rx_login_success");
        idle();
        assertEquals(1, page.logins);
    }

    @Test
    public void aDialogFragmentRecreatedWithoutItsCallersSetUpCloses() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        AppDialog.INSTANCE.showDialogFragment(host.get().getSupportFragmentManager(),
                new AppDialogConfig().setTitle("升级").setOk("升级").setOnClickOk(v -> { }));
        idle();
        // Recreation rebuilds the dialog fragment without the config passed above; it is expected
        // to close, so no fragment with that tag remains.
        host.recreate();
        idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("AppDialogFragment"));
    }
}
