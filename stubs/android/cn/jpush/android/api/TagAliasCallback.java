/*
 * Plain stand-in (written for this build) for cn.jpush.android.api.TagAliasCallback of the JPush
 * push SDK (vendor SDK, not served by any registry): told the result of setting an alias.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
