/*
 * Finds every top-level class in four binding packages by listing the classpath directories for
 * those packages. It builds each class through its static inflate, or, if the class has no
 * inflate, through bind on a layout whose name is derived from the class name. All failures are
 * collected so that one run reports every broken binding at once.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every binding inflates its layout (through inflate, or bind on the layout named after it) and finds its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // An AppCompat theme is applied to the inflater so that layouts whose widgets need theme
        // attributes can inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
        // A TreeSet removes duplicate names when a package appears in more than one classpath
        // directory, and keeps the failure report in a stable sorted order.
        Set<String> names = new TreeSet<>();
        for (String pkg : new String[] {"app.ui.binding", "binding", "databinding", "viewbinding"}) {
            // getResources returns every classpath root that holds this package path, for example
            // both the main and the test class output folders.
            for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
                for (String name : new File(dir.toURI()).list()) {
                    names.add(pkg + "." + name);
                }
            }
        }
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            // Skips resources, inner and anonymous classes (names with $) and this test class.
            if (!name.endsWith(".class") || name.contains("$") || name.contains("LayoutInflateTest")) {
                continue;
            }
            // Removes the six characters of ".class" to get the binary class name.
            Class<?> c = Class.forName(name.substring(0, name.length() - 6));
            try {
                ViewBinding binding;
                try {
                    Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    // Static methods are invoked with a null receiver; this uses the
                    // three-argument overload with no parent.
                    binding = (ViewBinding) inflate.invoke(null, inflater, null, false);
                } catch (NoSuchMethodException e) {
                    // bind-only bindings: their layout is named after the class (CardHeaderBinding -> card_header)
                    String layout = c.getSimpleName().replaceAll("Binding(\\d*)$", "$1")
                            .replaceAll("([A-Z]+)([A-Z][a-z])", "$1_$2").replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
                    // The derived name is looked up as a layout resource; for example,
                    // ItemBinding2 becomes Item2 and then item2.
                    int id = inflater.getContext().getResources().getIdentifier(layout, "layout", "com.callevex.skit");
                    // The layout is inflated without a parent, and bind is then expected to find
                    // every required child in it.
                    binding = (ViewBinding) c.getMethod("bind", View.class).invoke(null, inflater.inflate(id, null));
                }
                assertTrue(c.getSimpleName(), binding.getRoot() != null);
                inflated++;
            } catch (Exception e) {
                // Reflection wraps exceptions thrown by inflate or bind in
                // InvocationTargetException, so the cause is reported to show the real error, such
                // as a missing view id.
                Throwable t = e.getCause() != null ? e.getCause() : e;
                failed.add(c.getSimpleName() + ": " + t);
            }
        }
        // The message lists one failing binding per line, and it is shown only when the count is
        // not zero.
        assertEquals(String.join("\n", failed), 0, failed.size());
        // Stops the test from passing without checking anything when the package scan finds no
        // binding classes.
        assertTrue(inflated > 0);
    }
}
