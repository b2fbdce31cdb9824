// Stand-in for Mojang's DataFixerUpper, not the real thing: codecs only name the saved type.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
    Codec<Long> LONG = new Codec<>() {};
}
