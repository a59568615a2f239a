package functions;

/**
 * A two-argument operation from A and B to R, as ElementContext.fold takes it.
 */
public interface AppInfo<A, B, R> {
}
