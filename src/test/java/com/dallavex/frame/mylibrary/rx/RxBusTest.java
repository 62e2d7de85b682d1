package com.dallavex.frame.mylibrary.rx;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusTest {
    @Test
    public void postedEventReachesSubscribersOfItsType() {
        List<String> got = new ArrayList<>();
        RxBus.getDefault().toFlowable(String.class).subscribe(got::add);
        RxBus.getDefault().post(1);
        RxBus.getDefault().post("rx_login_success");
        assertEquals(1, got.size());
        assertEquals("rx_login_success", got.get(0));
    }
}
