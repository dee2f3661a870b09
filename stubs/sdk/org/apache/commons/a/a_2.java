/*
 * Stand-in for an obfuscated Apache Commons class (org.apache.commons.a.a_2). Its only use is as
 * the type of the field HttpConnectionHelper.appCookie, which nothing reads or writes, so it has
 * no members.
 */
package org.apache.commons.a;

public class a_2 {
}
