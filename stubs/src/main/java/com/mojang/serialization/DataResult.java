// Stand-in for DataFixerUpper's DataResult: a parse result that holds a value or nothing.
package com.mojang.serialization;

import java.util.Optional;

public record DataResult<R>(Optional<R> result) {
}
