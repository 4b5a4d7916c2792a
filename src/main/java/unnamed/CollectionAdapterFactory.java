/*
 * Gson factory that serves every Collection type with a CollectionTypeAdapter, pairing the element
 * type's adapter with an object constructor for the concrete collection class.
 */
package unnamed;

import com.ixdevex.uplive.utils.json.adapter.CollectionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;

public class CollectionAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionAdapterFactory() {
        // An empty instance-creator map means collections are built only through the constructors
        // ConstructorConstructor finds by default.
        constructorConstructor = new ConstructorConstructor(new HashMap<Type, InstanceCreator<?>>());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();

        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // other factories.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        // For List<String> this yields String; for a raw List it yields Object.
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);

        return (TypeAdapter<T>) new CollectionTypeAdapter(gson, elementType, elementTypeAdapter, constructor);
    }

    public CollectionAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }
}
