/*
 * Gson TypeAdapter that reads with a fixed delegate but, when writing, may switch to the adapter
 * for the value's actual runtime class. write asks resolveType for a runtime type and, if it
 * differs from the declared one, fetches that type's adapter from the shared Gson instance. It
 * keeps the delegate whenever the type is unchanged or the runtime adapter would only be
 * reflective.
 */
package app.lib.json.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final TypeAdapter<T> delegate;
    public final Gson gson;
    public final Type type;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override // com.google.gson.TypeAdapter
    public T read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = this.delegate;
        Type runtimeType = resolveType(this.type, value);
        // Reference comparison. Example: with declared Number.class and value 3, resolveType gives
        // Integer.class, so the Integer adapter is looked up; a declared List<String> is not a
        // Class and stays, so the delegate writes it.
        if (runtimeType != this.type) {
            chosen = (TypeAdapter<T>) this.gson.getAdapter(TypeToken.get(runtimeType));
            // A non-reflective delegate, such as a registered serializer for the declared type,
            // wins over a generic reflective adapter for the subclass.
            if ((chosen instanceof ReflectiveTypeAdapterFactory.Adapter) && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = this.delegate;
            }
        }
        chosen.write(out, value);
    }

    public final Type resolveType(Type toResolve, Object value) {
        if (value != null) {
            // A null value keeps the declared type; for a non-null value, any plain Class or
            // TypeVariable is replaced by the value's concrete class.
            if (toResolve == Object.class || (toResolve instanceof TypeVariable) || (toResolve instanceof Class)) {
                return value.getClass();
            }
            return toResolve;
        }
        return toResolve;
    }
}
