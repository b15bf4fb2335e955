/*
 * Checks the generated view-binding classes by reflection under Robolectric. ids() maps every R.id
 * name to its number under a key that ignores underscores and case, and views() picks a binding's
 * public instance fields. The first test inflates each binding through its static
 * inflate(LayoutInflater) and checks that every field is the very view found under its id, of the
 * declared type. The second test, field by field, inflates a fresh tree, clears that view's id and
 * expects bind(View) to throw a NullPointerException that names the missing id.
 */
package com.nortaro.gpsemulator.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.nortaro.gpsemulator.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding inflates its layout, and each public field is the view of the R.id it names. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Only the bindings listed here are checked.
     */
    private static final Class<?>[] BINDINGS = {ContentMainBinding.class, DrawerBinding.class,
        FavsEditBinding.class, FragmentTabBinding.class, ListItemBinding.class,
        ListviewgroupBinding.class, MinotifBinding.class, MyrowBinding.class, NavTabBinding.class,
        PangleNativeBinding.class, PermissionsBinding.class, PinnedRowBinding.class,
        PlayrouteLayoutBinding.class, PopupWindowBinding.class, PrefActivityBinding.class,
        PurchaseBinding.class, SearchLayoutBinding.class, VersionprefBinding.class};

    // TextInputLayout insists on a Material theme; the app's own theme is not written yet.
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));

    private static String key(String name) {
        // Drops underscores and case: "map_container" and "mapContainer" both give "mapcontainer".
        return name.replace("_", "").toLowerCase();
    }

    /** R.id numbers by spelling-blind name (bttn_redo and bttnRedo both give "bttnredo"). */
    private static Map<String, Integer> ids() throws IllegalAccessException {
        Map<String, Integer> ids = new HashMap<>();
        for (Field f : R.id.class.getFields()) {
            // put returns the earlier number when two names give the same key, which would make
            // the lookup ambiguous, so any non-null result fails.
            assertEquals("two R.id names differ only in spelling: " + f.getName(), null,
                    ids.put(key(f.getName()), f.getInt(null)));
        }
        return ids;
    }

    private static List<Field> views(Class<?> binding) {
        List<Field> views = new ArrayList<>();
        for (Field f : binding.getFields()) {
            // Static fields are skipped; only instance fields hold views.
            if (!Modifier.isStatic(f.getModifiers())) views.add(f);
        }
        return views;
    }

    private ViewBinding inflate(Class<?> binding) throws ReflectiveOperationException {
        // Both tests go through the static one-argument inflate.
        return (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
    }

    @Test
    public void eachBindingInflatesItsLayoutAndEveryFieldIsTheViewOfItsId() throws Exception {
        Map<String, Integer> ids = ids();
        for (Class<?> c : BINDINGS) {
            ViewBinding binding = inflate(c);
            View root = binding.getRoot();
            // The root must be of the type getRoot declares, not just any View.
            assertTrue(c.getSimpleName(), c.getMethod("getRoot").getReturnType().isInstance(root));
            // A binding without fields would pass the loop trivially, so at least one is required.
            assertTrue(c.getSimpleName(), !views(c).isEmpty());
            for (Field f : views(c)) {
                Integer id = ids.get(key(f.getName()));
                assertNotNull("no R.id for " + c.getSimpleName() + "." + f.getName(), id);
                View view = (View) f.get(binding);
                // Checks identity, not equality: the field must be the same object findViewById
                // returns.
                assertSame(c.getSimpleName() + "." + f.getName(), root.findViewById(id), view);
                assertTrue(f.getType().isInstance(view));
            }
        }
    }

    @Test
    public void bindOnATreeLackingARequiredChildThrowsNamingThatId() throws Exception {
        for (Class<?> c : BINDINGS) {
            for (Field f : views(c)) {
                // A fresh tree for each field, since clearing an id would otherwise carry over to
                // later fields.
                ViewBinding binding = inflate(c);
                View root = binding.getRoot();
                View child = (View) f.get(binding);
                if (child == root) continue; // NavTabBinding.navTab is the root, never looked up
                String name = root.getResources().getResourceName(child.getId());
                // With its id cleared, bind's lookup of this one view fails while the others still
                // succeed.
                child.setId(View.NO_ID);
                try {
                    // Reflection wraps what bind throws in an InvocationTargetException, so the
                    // checks read its cause.
                    c.getMethod("bind", View.class).invoke(null, root);
                    fail(c.getSimpleName() + " bound without " + name);
                } catch (InvocationTargetException e) {
                    assertTrue(e.getCause() instanceof NullPointerException);
                    // getResourceName gives the full name, package:id/entry, and the message must
                    // carry exactly that.
                    assertEquals("Missing required view with ID: " + name, e.getCause().getMessage());
                }
            }
        }
    }
}
