package app.pairs

/**
 * A two-argument function that pairs its arguments; single shared instance.
 */
internal object PairFunction : (Any?, Any?) -> Pair<Any?, Any?> {
    /**
     * Null arguments are kept as they are in the pair.
     */
    override fun invoke(a: Any?, b: Any?): Pair<Any?, Any?> {
        return a to b
    }
}
