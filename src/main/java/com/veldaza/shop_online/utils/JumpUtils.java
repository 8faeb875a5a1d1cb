/*
 * Holds a static jump method whose body is empty, so calling it does nothing.
 */
package com.veldaza.shop_online.utils;

public class JumpUtils {
    public static void jump(){
    }


}
