/*
 * Builds the body of a getCarsModel request from an int status. The constructor stores the status
 * and the method name before calling init(), and generateArgumentsString returns the json() of a
 * Params holding both.
 */
package com.lanririo.android.api.body;

public class StatusBody extends BaseBody {

    private int status;
    private String method;

    public StatusBody(int status){
        this.status = status;
        method = getMethod();
        init();
    }

    @Override
    protected String generateArgumentsString() {
        Params params = new Params(status, getMethod());
        return params.json();
    }

    @Override
    protected String getMethod() {
        return "getCarsModel";
    }

    private class Params extends BaseParams {
        private int status;
        private String method;

        Params(int status, String method) {
            this.status = status;
            this.method = method;
        }
    }
}
