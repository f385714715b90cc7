/*
 * Tests two registered screens by building them directly. The orchard chooser asks the backend for
 * the logged-in user's orchards and lists each with a name and a state label. Its result method,
 * chooseOrchardResult, can also be fed a parsed answer by hand to test state labels the backend
 * would not produce. The other-orchard screen needs no backend and shows only a titled page.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Registered screens nothing in the app starts: opened directly. */
@RunWith(RobolectricTestRunner.class)
public class ChooseOrchardActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void chooserListsTheUsersOrchards() throws Exception {
        Host.register(backend.get(), "13900000041", "abc12345", "");
        int user = backend.get().userId("13900000041");
        // The user's first orchard has its growth set with these arguments, which the row shows as
        // the state label asserted below.
        backend.get().setGrowth(backend.get().orchards(user).get(0), 4, 0, 0, "");
        // The login screen is driven through typed input, and the test waits until it finishes so
        // a session exists before the chooser's request.
        Host.await(Host.typeLogin("13900000041", "abc12345")::isFinishing);

        ChooseOrchardActivity chooser = Robolectric.buildActivity(ChooseOrchardActivity.class).setup().get();
        Host.settle(backend.get());
        RecyclerView list = chooser.findViewById(R.id.orchard_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Host.row(list, 0);
        assertEquals("葡萄园", ((TextView) row.findViewById(R.id.list_orchard_name)).getText().toString());
        assertEquals("成熟期", ((TextView) row.findViewById(R.id.list_orchard_state)).getText().toString());
    }

    @Test
    public void refusalKeepsTheListAndAnUnreadableCreateTimeCountsAsHarvested() throws Exception {
        // Nobody is logged in, so the backend refuses the list.
        ChooseOrchardActivity chooser = Robolectric.buildActivity(ChooseOrchardActivity.class).setup().get();
        Host.settle(backend.get());
        // The refusal only toasts; the adapter stays empty.
        assertEquals("用户不存在，请重新登录", Host.toast());
        RecyclerView list = chooser.findViewById(R.id.orchard_list);
        assertEquals(0, list.getAdapter().getItemCount());

        // The result is parsed from JSON and handed straight to the screen, bypassing the backend.
        // An empty createTime cannot be read as a time, and the row then shows the harvested
        // label.
        chooser.chooseOrchardResult(new Gson().fromJson(
                "{code:200,msg:'',data:[{type:1,status:1,resTime:'',createTime:''}]}", TaskInProgressResultBean.class));
        assertEquals("已收获", Host.text(Host.row(list, 0), R.id.list_orchard_state));
    }

    @Test
    public void otherOrchardShowsItsPage() {
        OtherOrchardActivity other = Robolectric.buildActivity(OtherOrchardActivity.class).setup().get();
        ViewGroup content = other.findViewById(android.R.id.content);
        // The page is the first child of the content frame, and its own first child is a TextView
        // holding the other_orchard string.
        View page = content.getChildAt(0);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(other.getString(R.string.other_orchard),
                ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString());
    }
}
