package com.lanririo.android.api.body;

/**
 * Base of every request body. A subclass fills its fields and calls init() as the last statement
 * of each constructor; init() then stores the arguments string, which is what goes on the wire
 * (see RetrofitService). The subclass fields themselves are never serialized.
 */
public abstract class BaseBody {

    /**
     * The JSON built by generateArgumentsString(). Transient, so only the arguments string itself
     * is sent; null until init() has run.
     */
    private transient String arguments;

    public BaseBody() {
    }

    /**
     * Runs after the subclass fields are assigned. Calling it from this constructor instead would
     * see them still unset.
     */
    protected void init() {
        arguments = generateArgumentsString();
    }

    public String getArguments() {
        return arguments;
    }

    protected abstract String generateArgumentsString();

    /**
     * The RPC name sent under the "method" key. Implementations return a constant, because field
     * initializers call it before the constructor body runs.
     */
    protected abstract String getMethod();
}
