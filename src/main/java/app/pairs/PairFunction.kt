package app.pairs

import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 2 matches Function2; single shared instance.
 */
internal object PairFunction : Lambda<Pair<Any?, Any?>>(2), Function2<Any?, Any?, Pair<Any?, Any?>> {
    /**
     * Null arguments are kept as they are in the pair.
     */
    override fun invoke(a: Any?, b: Any?): Pair<Any?, Any?> {
        return a to b
    }
}
