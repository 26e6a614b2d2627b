/*
 * Robolectric tests of the generated data binding code. One test walks every layout known to
 * DataBinderMapper, inflating each and checking its binding class and fields. One sets a variable
 * and reads the text, and one sets an event handler and clicks. setUp prepares app-wide state and
 * an inflater from a themed activity passed to Screens.keep; closeScreens calls Screens.closeAll
 * after each test.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.databinding.HeaderBarBinding;
import com.calrezo.eabuyer.databinding.ItemSearchEmptyPromptBinding;
import com.calrezo.eabuyer.nearby.interfaces.HeaderBarClickListener;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // As the application does when it starts: the cart and message icon views read its
        // preferences and the login state while they inflate.
        AppInstanceUtils.INSTANCE = RuntimeEnvironment.getApplication();
        LoginCenter.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Screens.keep(Robolectric.buildActivity(Activity.class).create()).get();
        // The theme is set before the inflater is taken, so layouts that resolve theme attributes
        // inflate against it.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        inflater = LayoutInflater.from(activity);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Every layout the mapper knows inflates through DataBindingUtil into its own binding class,
     * with every view and included binding the class exposes found in the layout.
     */
    @Test
    public void everyMappedLayoutBindsToItsClass() throws Exception {
        DataBinderMapper mapper = new DataBinderMapper();
        List<String> wrong = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            // A field counts as mapped when the mapper's id for "layout/<name>_0" equals the
            // field's id; for example, header_bar is looked up as "layout/header_bar_0". Any other
            // field is skipped and not counted.
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue;
            }
            mapped++;
            ViewDataBinding binding;
            try {
                // Inflated with no parent and not attached. A RuntimeException is recorded and the
                // loop goes on, so every failure is reported together.
                binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            } catch (RuntimeException e) {
                Throwable cause = e;
                // Walks to the innermost cause so the message shows the underlying error rather
                // than a wrapper.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                wrong.add(name + " does not inflate: " + cause);
                continue;
            }
            StringBuilder expected = new StringBuilder();
            // Builds the expected class name from the layout name: item_search_empty_prompt
            // becomes ItemSearchEmptyPromptBinding. normal_tool_bar is the only exception and is
            // bound as TopBinding.
            for (String part : name.split("_")) {
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            String expectedClass = "normal_tool_bar".equals(name) ? "TopBinding" : expected + "Binding";
            if (!expectedClass.equals(binding.getClass().getSimpleName())) {
                wrong.add(name + " -> " + binding.getClass().getSimpleName());
            }
            // Every public instance field of a View or binding type must be non-null after
            // inflation; static fields are skipped.
            for (Field view : binding.getClass().getFields()) {
                boolean isPart = View.class.isAssignableFrom(view.getType())
                        || ViewDataBinding.class.isAssignableFrom(view.getType());
                if (isPart && !Modifier.isStatic(view.getModifiers()) && view.get(binding) == null) {
                    wrong.add(name + " has no " + view.getName());
                }
            }
        }
        // An exact count, so mapping a new layout, or dropping one, means changing 96. All
        // recorded problems then appear in one failure message.
        assertEquals(96, mapped);
        assertTrue(wrong.toString(), wrong.isEmpty());
    }

    /** A variable set on a binding reaches its view on the next pass, and a new value replaces it. */
    @Test
    public void boundVariableChangeReachesItsView() {
        ItemSearchEmptyPromptBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_empty_prompt, null, false);
        // The prompt is the root's first child.
        TextView prompt = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(0);

        binding.setPromptText("no goods found");
        binding.executePendingBindings();
        assertEquals("no goods found", prompt.getText().toString());

        // Setting by BR id takes the same route as the generated setter and replaces the earlier
        // text.
        binding.setVariable(com.calrezo.eabuyer.BR.promptText, "try another word");
        binding.executePendingBindings();
        assertEquals("try another word", prompt.getText().toString());
    }

    /** A click on a bound view reaches the event handler set later, with the clicked view. */
    @Test
    public void clickReachesTheEventHandler() {
        HeaderBarBinding binding = DataBindingUtil.inflate(inflater, R.layout.header_bar, null, false);
        // Slot 0 records a scan click and slot 1 a search click, so the test can tell which method
        // ran.
        final View[] clicked = new View[2];
        binding.setEventHandler(new HeaderBarClickListener() {
            @Override
            public void onClickScan(View v) {
                clicked[0] = v;
            }

            @Override
            public void onClickSearch(View v) {
                clicked[1] = v;
            }
        });
        // The handler is set after inflation, and this pass applies it to the views before the
        // click.
        binding.executePendingBindings();
        Screens.open(Activity.class).get().setContentView(binding.getRoot());
        // The search view is the root's second child.
        View search = ((ViewGroup) binding.getRoot()).getChildAt(1);
        ShadowView.clickOn(search);
        assertSame(search, clicked[1]);
        // The scan handler must not fire for a click on search.
        assertEquals(null, clicked[0]);
    }
}
