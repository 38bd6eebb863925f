package selects;

/** A clause a select expression can wait on. */
public interface SelectClause {
}
