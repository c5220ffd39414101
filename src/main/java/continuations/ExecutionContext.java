package continuations;

/**
 * The context a block runs in: a dispatcher, a job, or both joined.
 */
public interface ExecutionContext {
    interface Element extends ExecutionContext {
        final class Defaults {
            public static ExecutionContext plus(Element element, ExecutionContext context) {
                return new Joined(element, context);
            }
        }
    }

    final class Joined implements ExecutionContext {
        public final Element element;
        public final ExecutionContext rest;

        public Joined(Element element, ExecutionContext rest) {
            this.element = element;
            this.rest = rest;
        }
    }
}
