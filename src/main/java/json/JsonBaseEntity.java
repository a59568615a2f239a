/*
 * Adds no members to BaseApiService; the JSON adapter constructors accept it.
 */
package json;

import net.BaseApiService;

public class JsonBaseEntity extends BaseApiService {
}
