/*
 * Uses reflection down the target's class chain, giving each annotated field either the view found
 * by id or a new object built around that view.
 */
package org.inject;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.inject.view.annotation.Bind;
import org.inject.view.annotation.BindAdapter;

/**
 * Fills the @Bind and @BindAdapter fields of an object, its superclasses' included, from a view.
 */
public class InjectViews {

    public static void bind(Object target, View source) {
        // Stops at the first class whose name starts with "android.", so the framework classes'
        // fields are never scanned.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Bind bind = field.getAnnotation(Bind.class);
                BindAdapter bindAdapter = field.getAnnotation(BindAdapter.class);
                if (bind == null && bindAdapter == null) {
                    continue;
                }
                try {
                    // Needed for private fields; a field carrying both annotations is filled by
                    // @Bind only.
                    field.setAccessible(true);
                    if (bind != null) {
                        field.set(target, source.findViewById(bind.value()));
                    } else {
                        Constructor<?> constructor = field.getType().getDeclaredConstructor(View.class);
                        constructor.setAccessible(true);
                        field.set(target, constructor.newInstance(source.findViewById(bindAdapter.value())));
                    }
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure, such as a field type with no (View) constructor,
                    // aborts binding with the class and field named.
                    throw new IllegalStateException("cannot inject " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }
}
