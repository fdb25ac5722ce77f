package ue.util.data;

/**
 * Two values kept together, both of which may be changed.
 */
public class Pair<L, R> {

    public L LEFT;
    public R RIGHT;

    public Pair(L left, R right) {
        LEFT = left;
        RIGHT = right;
    }
}
