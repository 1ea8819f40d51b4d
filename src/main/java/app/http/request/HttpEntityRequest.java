/*
 * Request base that holds an optional entity. clone copies the request through super.clone and
 * then gives the copy a reflective clone of any non-null entity. expectContinue looks only at the
 * first Expect header.
 */
package app.http.request;

import app.http.Entity;
import app.http.Header;
import app.http.Request;
import app.proxy.ArgumentChecks;

/**
 * Base for requests that carry a content entity.
 * 
 */
public abstract class HttpEntityRequest extends ConsumeListener implements Request {
    /** The request entity. */
    private Entity entity;

    @Override
    public Object clone() throws CloneNotSupportedException {
        HttpEntityRequest httpEntityRequest = (HttpEntityRequest) super.clone();
        Entity entity = this.entity;
        if (entity != null) {
            httpEntityRequest.entity = (Entity) ArgumentChecks.reflectiveClone(entity);
        }
        return httpEntityRequest;
    }


    public boolean expectContinue() {
        Header firstHeader = getFirstHeader("Expect");
        // Case is ignored, so a value of 100-CONTINUE returns true. A missing header or any other
        // value returns false.
        return firstHeader != null && "100-continue".equalsIgnoreCase(firstHeader.getValue());
    }


    public Entity getEntity() {
        return this.entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }
}
