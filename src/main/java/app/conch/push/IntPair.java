/*
 * Mutable holder for two public int values, both set by the constructor.
 */
package app.conch.push;

public class IntPair {
    public IntPair(int first,int second){
        this.first = first;
        this.second = second;
    }
    public int first;
    public int second;
}
