/*
 * Holds one permission name as a string constant for the app.
 */
package com.galrizo.mall;

public final class Manifest {
    public static final class permission {
        public static final String mall = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.galrizo.mall";
    }
}
