/*
 * Two-argument Kotlin function type whose invoke takes both arguments.
 */
package unnamed;

public interface BinaryFunction<T,U,R> extends kotlin.Function<R> {


    R invoke(T t,U u);

}
