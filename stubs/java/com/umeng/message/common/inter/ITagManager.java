package com.umeng.message.common.inter;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * holder of a tag change's result.
 */
public interface ITagManager {

    /** The result of a tag change. */
    class Result {
        public String status;

        public Result(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + "}";
        }
    }
}
