package com.telleren.pyar.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;T&gt; for a class known only at run time, so Gson can read a JSON array into a
 * list of that class (see GsonUtil.toList).
 */
public class ListOfJson<T> implements ParameterizedType {

    private final Class<?> wrapped;

    public ListOfJson(Class<T> wrapper) {
        this.wrapped = wrapper;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{wrapped};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    /**
     * List is a top-level type, so there is no owner.
     */
    @Override
    public Type getOwnerType() {
        return null;
    }
}
