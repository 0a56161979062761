package org.inject.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a field: the field receives a new instance of its type, built through its (View)
 * constructor around the view with this id (see InjectViews). On a class it only names the view
 * the class is made for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface BindAdapter {
    int value();
}
