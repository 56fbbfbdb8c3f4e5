/*
 * Lets Gson write and read values declared as an interface by wrapping each one in an object. A
 * "type" member holds the concrete class name and a "data" member holds that class's own
 * serialization. Reading loads the named class, checks that it fits the declared type, then hands
 * "data" back to Gson for that class.
 */
package com.telleren.pyar.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

final class InterfaceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

    @Override
    public JsonElement serialize(T object, Type interfaceType, JsonSerializationContext context) {
        final JsonObject wrapper = new JsonObject();
        // Gson serializes data by its runtime class, and an adapter registered for the interface
        // type alone is not used for that class, so this does not recurse.
        wrapper.addProperty("type", object.getClass().getName());
        wrapper.add("data", context.serialize(object));
        return wrapper;
    }

    @Override
    public T deserialize(JsonElement elem, Type interfaceType, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject wrapper = (JsonObject) elem;
        final JsonElement typeName = get(wrapper, "type");
        final JsonElement data = get(wrapper, "data");
        final Type actualType = typeForName(typeName);
        requireSubtype(actualType, interfaceType);
        return context.deserialize(data, actualType);
    }

    private Type typeForName(final JsonElement typeElem) {
        try {
            // false loads the class without running its static initializers; an unknown name
            // becomes a JsonParseException.
            return Class.forName(typeElem.getAsString(), false, InterfaceAdapter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new JsonParseException(e);
        }
    }

    private static void requireSubtype(final Type actualType, final Type interfaceType) {
        final Class<?> expected = TypeToken.get(interfaceType).getRawType();
        // E.g. a wrapper naming java.lang.String for a declared Model value fails here, before any
        // data is read into it.
        if (!(actualType instanceof Class) || !expected.isAssignableFrom((Class<?>) actualType)) {
            throw new JsonParseException("type '" + actualType + "' is not a subtype of " + expected.getName());
        }
    }

    private JsonElement get(final JsonObject wrapper, String memberName) {
        final JsonElement elem = wrapper.get(memberName);
        if (elem == null) {
            throw new JsonParseException("no '" + memberName + "' member found in what was expected to be an interface wrapper");
        }
        return elem;
    }

}
