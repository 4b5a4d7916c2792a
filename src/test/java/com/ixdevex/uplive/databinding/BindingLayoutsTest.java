/*
 * Scans the test class path for the generated *Binding classes in this package and inflates each
 * through the first static factory it has. It then asserts that the binding root and every public
 * instance field are non-null. Failures are collected per class instead of stopping the loop, so
 * one run lists every broken binding, and the final assertion prints them all joined by newlines.
 */
package com.ixdevex.uplive.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.aig.ludoup.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding class in the build inflates its layout and binds it: the layout holds each view the
 * binding looks up, with the type it casts to. Bindings that only bind (the included layouts') are
 * bound to their root; merge layouts inflate into a parent.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // Inflating through a context themed with AppTheme lets theme attributes in the layouts
        // resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Class<?> c : bindingClasses()) {
            try {
                ViewBinding binding = inflate(c, inflater);
                assertNotNull(binding.getRoot());
                // getFields returns public fields only. The static ones are skipped, so only the
                // view references a binding holds are checked.
                for (Field f : c.getFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
                    }
                }
                checked++;
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                failures.add(c.getSimpleName() + ": " + cause);
            }
        }
        // This fails when the class-path scan found no bindings at all, which would otherwise let
        // the test pass with nothing checked.
        assertTrue("no binding classes found", checked + failures.size() > 0);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * Tries the factories in order: inflate with an attach flag (false), then the two-argument
     * inflate that merge layouts have, then bind on the empty parent. The first one that exists is
     * used, and any exception it throws goes back to the caller as this class's failure.
     */
    private static ViewBinding inflate(Class<?> c, LayoutInflater inflater) throws Exception {
        // A parent is passed so that layout parameters from the root element resolve, and merge
        // layouts have something to inflate into.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        try {
            Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            // merge layouts inflate into the parent
        }
        try {
            Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return (ViewBinding) m.invoke(null, inflater, parent);
        } catch (NoSuchMethodException e) {
            // an included layout's binding: bound to the include's root
        }
        return (ViewBinding) c.getMethod("bind", View.class).invoke(null, parent);
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        List<Class<?>> out = new ArrayList<>();
        for (String dir : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // Class-path entries that are jars, or that lack the package folder, make listFiles
            // return null and are skipped.
            File[] files = new File(dir, pkg.replace('.', '/')).listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String n = f.getName();
                if (n.endsWith("Binding.class")) {
                    // Removing the six characters of ".class" leaves the simple class name. For
                    // example, "ItemBinding.class" becomes "ItemBinding".
                    out.add(Class.forName(pkg + "." + n.substring(0, n.length() - 6)));
                }
            }
        }
        return out;
    }
}
