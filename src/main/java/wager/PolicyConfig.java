/*
 * Immutable pair of a policy name and its raw config map, compared by value. The constructor
 * rejects null for either field with a NullPointerException carrying the field's label, so equals
 * never meets a null field. equals and hashCode both use the two fields, and toString prints them
 * as policyName and rawConfigValue.
 */
package wager;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Map;

public final class PolicyConfig {
    public final String name;
    public final Map rawConfig;

    public PolicyConfig(String s, Map map) {
        this.name = Preconditions.checkNotNull(s, "policyName");
        this.rawConfig = Preconditions.checkNotNull(map, "rawConfigValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PolicyConfig) {
            PolicyConfig pc = (PolicyConfig) obj;
            return name.equals(pc.name) && rawConfig.equals(pc.rawConfig);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(name, rawConfig);
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("policyName", name).add("rawConfigValue", rawConfig).toString();
    }
}
