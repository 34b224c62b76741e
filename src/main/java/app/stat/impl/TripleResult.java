package app.stat.impl;

public class TripleResult<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public TripleResult(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
