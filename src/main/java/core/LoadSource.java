package core;

/**
 * Where a network load comes from; tasks start from DEFAULT.
 */
public enum LoadSource {
    DEFAULT
}
