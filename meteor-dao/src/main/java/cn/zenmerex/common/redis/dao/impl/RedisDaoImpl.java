/*
 * Implements IRedisDao by delegating each call to one RedisTemplate, grouped by Redis data type:
 * keys, plain values, hashes, lists, sets and sorted sets. Nullable Boolean results from the
 * template are folded into false through Boolean.TRUE.equals. Typed reads pass through Hutool's
 * Convert to coerce the deserialized value into the caller's class. The template's serializers
 * decide how keys and values are stored.
 */
package cn.zenmerex.common.redis.dao.impl;

import cn.hutool.core.convert.Convert;
import cn.zenmerex.common.redis.dao.IRedisDao;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.DataType;
import org.springframework.data.redis.connection.RedisServerCommands;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ZSetOperations;

/**
 * 基于 Spring Data Redis 的 IRedisDao 实现
 */
public class RedisDaoImpl<K, V> implements IRedisDao<K, V> {

    private final RedisTemplate<K, V> redisTemplate;

    public RedisDaoImpl(RedisTemplate<K, V> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    /**
     * Hash operations use K for both the hash key and the field, so fields go through the
     * template's hash-key serializer.
     */
    private HashOperations<K, K, V> hash() {
        return redisTemplate.opsForHash();
    }

    @Override
    public int getSize() {
        // DBSIZE runs through a connection callback; a null result becomes 0, and intValue narrows
        // the long count to an int.
        Long size = redisTemplate.execute((RedisCallback<Long>) RedisServerCommands::dbSize);
        return size == null ? 0 : size.intValue();
    }

    @Override
    public DataType type(K key) {
        return redisTemplate.type(key);
    }

    @Override
    public boolean existsKey(K key) {
        // hasKey can return null, which is reported as false.
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    @Override
    public void renameKey(K oldKey, K newKey) {
        redisTemplate.rename(oldKey, newKey);
    }

    @Override
    public Set<K> keys(K pattern) {
        // Matching uses the Redis KEYS command, which walks the whole keyspace.
        return redisTemplate.keys(pattern);
    }

    @Override
    public int count(K key) {
        // The argument is treated as a pattern, so a key containing glob characters such as * can
        // count more than itself.
        return keys(key).size();
    }

    @Override
    public boolean delete(K key) {
        return Boolean.TRUE.equals(redisTemplate.delete(key));
    }

    @Override
    public void delete(K[] key) {
        redisTemplate.delete(Arrays.asList(key));
    }

    @Override
    public long deletePattern(K pattern) {
        // Matching keys are collected first and deleted in a second call, so keys created between
        // the two steps are not removed.
        return delete(keys(pattern));
    }

    @Override
    public long delete(Set<K> keys) {
        return redisTemplate.delete(keys);
    }

    @Override
    public boolean set(K key, V value) {
        redisTemplate.opsForValue().set(key, value);
        // Always reports true; a failing write surfaces as an exception from the template instead.
        return true;
    }

    @Override
    public boolean incr(K key, Long delta) {
        // A null delta throws on unboxing; otherwise true whenever INCRBY produced a value, and a
        // null result gives false.
        return redisTemplate.opsForValue().increment(key, delta) != null;
    }

    @Override
    public boolean set(K key, V value, Long timeout, TimeUnit unit) {
        redisTemplate.opsForValue().set(key, value, timeout, unit);
        return true;
    }

    @Override
    public boolean set(K key, V value, Long expire) {
        // Expire is in seconds; for example 60 keeps the key for one minute.
        return set(key, value, expire, TimeUnit.SECONDS);
    }

    @Override
    public boolean updateExpireTime(K key, Long time, TimeUnit unit) {
        // EXPIRE on a missing key does nothing, so the result is false.
        return Boolean.TRUE.equals(redisTemplate.expire(key, time, unit));
    }

    @Override
    public boolean updateExpireTime(K key, Long expire) {
        return updateExpireTime(key, expire, TimeUnit.SECONDS);
    }

    @Override
    public <T> T get(K key, Class<T> clazz) {
        // Convert coerces the deserialized value to clazz; for example an Integer 5 read back from
        // JSON is returned as Long 5 when clazz is Long.class.
        return Convert.convert(clazz, redisTemplate.opsForValue().get(key));
    }

    @Override
    public void hSet(K key, K field, V value) {
        hash().put(key, field, value);
    }

    @Override
    public void hIncr(K key, K field, Long delta) {
        hash().increment(key, field, delta);
    }

    @Override
    public void hSetAll(K key, Map<K, V> dataMap) {
        hash().putAll(key, dataMap);
    }

    @Override
    public Map<K, V> hGet(K key) {
        return hash().entries(key);
    }

    @Override
    public <T> T hGet(K key, K field, Class<T> clazz) {
        return Convert.convert(clazz, hash().get(key, field));
    }

    @SafeVarargs
    @Override
    public final long hDel(K key, K... field) {
        // The cast to Object[] passes the fields as the varargs array rather than as a single
        // element.
        return hash().delete(key, (Object[]) field);
    }

    @Override
    public long hSize(K key) {
        return hash().size(key);
    }

    @Override
    public List<V> hValues(K key) {
        return hash().values(key);
    }

    @Override
    public long lSize(K key) {
        return redisTemplate.opsForList().size(key);
    }

    @Override
    public V lIndexFirst(K key) {
        // Index 0 is the head of the list, where lLeftPush inserts.
        return lIndex(key, 0);
    }

    @Override
    public V lIndex(K key, long index) {
        return redisTemplate.opsForList().index(key, index);
    }

    @Override
    public boolean lLeftPush(K key, V value) {
        return lLeftPush(key, value, false);
    }

    @Override
    public boolean lLeftPush(K key, V value, boolean onlyIfExists) {
        // LPUSHX pushes only onto an existing list and returns 0 otherwise, so a missing key gives
        // false; LPUSH returns the new length, which is at least 1.
        Long size = onlyIfExists ? redisTemplate.opsForList().leftPushIfPresent(key, value) : redisTemplate.opsForList().leftPush(key, value);
        return size != null && size > 0;
    }

    @Override
    public long lLeftPushAll(K key, List<V> values) {
        redisTemplate.opsForList().leftPushAll(key, values);
        // Returns the number of values passed, not the length Redis reports; pushing 3 values onto
        // a list of 5 returns 3.
        return values.size();
    }

    @Override
    public boolean lRightPush(K key, V value) {
        return lRightPush(key, value, false);
    }

    @Override
    public boolean lRightPush(K key, V value, boolean onlyIfExists) {
        // Same rules as lLeftPush, but RPUSH and RPUSHX append at the tail.
        Long size = onlyIfExists ? redisTemplate.opsForList().rightPushIfPresent(key, value) : redisTemplate.opsForList().rightPush(key, value);
        return size != null && size > 0;
    }

    @Override
    public long lRightPushAll(K key, List<V> values) {
        redisTemplate.opsForList().rightPushAll(key, values);
        return values.size();
    }

    @Override
    public V lLeftPop(K key) {
        return redisTemplate.opsForList().leftPop(key);
    }

    @Override
    public V lRightPop(K key) {
        return redisTemplate.opsForList().rightPop(key);
    }

    @Override
    public long lRemove(K key, long count) {
        // The length before trimming lets the method return how many elements went away.
        long size = lSize(key);
        if (count == 0) {
            redisTemplate.delete(key);
        } else if (count > 0) {
            // A positive count drops that many elements from the head by keeping index count to
            // the end; count 2 on [a,b,c,d] leaves [c,d] and returns 2.
            redisTemplate.opsForList().trim(key, count, -1);
        } else {
            // A negative count drops elements from the tail by keeping index 0 to count-1; count
            // -2 on [a,b,c,d] keeps 0 to -3, leaving [a,b], and returns 2.
            redisTemplate.opsForList().trim(key, 0, count - 1);
        }
        // Trimming past either end empties the list, Redis removes the key and lSize then gives 0,
        // so the difference is the whole former length.
        return size - lSize(key);
    }

    @Override
    public long lRemove(K key, long count, V value) {
        // LREM rules: count > 0 removes that many matches from the head, count < 0 from the tail,
        // and 0 removes every match.
        return redisTemplate.opsForList().remove(key, count, value);
    }

    @Override
    public long lRemove(K key, V value) {
        return lRemove(key, 0, value);
    }

    @Override
    public List<V> lRange(K key) {
        // End index -1 means the last element, so the whole list is returned.
        return lRange(key, 0, -1);
    }

    @Override
    public List<V> lRange(K key, long start, long end) {
        return redisTemplate.opsForList().range(key, start, end);
    }

    @SafeVarargs
    @Override
    public final long sAdd(K key, V... values) {
        return redisTemplate.opsForSet().add(key, values);
    }

    @Override
    public V sRandomMember(K key) {
        return redisTemplate.opsForSet().randomMember(key);
    }

    @Override
    public List<V> sRandomMembers(K key, long count) {
        // Members may repeat in the result, unlike sDistinctRandomMembers.
        return redisTemplate.opsForSet().randomMembers(key, count);
    }

    @Override
    public Set<V> sDistinctRandomMembers(K key, long count) {
        return redisTemplate.opsForSet().distinctRandomMembers(key, count);
    }

    @Override
    public V sPop(K key) {
        // SPOP removes the random member it returns.
        return redisTemplate.opsForSet().pop(key);
    }

    @SafeVarargs
    @Override
    public final long sRemove(K key, V... values) {
        return redisTemplate.opsForSet().remove(key, (Object[]) values);
    }

    @Override
    public Set<V> sMembers(K key) {
        return redisTemplate.opsForSet().members(key);
    }

    @Override
    public boolean sIsMember(K key, V value) {
        return Boolean.TRUE.equals(redisTemplate.opsForSet().isMember(key, value));
    }

    @Override
    public long sSize(K key) {
        return redisTemplate.opsForSet().size(key);
    }

    @Override
    public Set<V> sDifference(K key, K otherKey) {
        // Returns the members of key that are absent from otherKey.
        return redisTemplate.opsForSet().difference(key, otherKey);
    }

    @Override
    public boolean zAdd(K key, V value, double score) {
        // ZADD returns false when value was already present and only its score changed.
        return Boolean.TRUE.equals(redisTemplate.opsForZSet().add(key, value, score));
    }

    @Override
    public long zAdd(K key, Set<ZSetOperations.TypedTuple<V>> tuples) {
        return redisTemplate.opsForZSet().add(key, tuples);
    }

    @SafeVarargs
    @Override
    public final long zRemove(K key, V... values) {
        return redisTemplate.opsForZSet().remove(key, (Object[]) values);
    }

    @Override
    public Set<V> zRangeByScore(K key, double min, double max) {
        // min and max are inclusive score bounds.
        return redisTemplate.opsForZSet().rangeByScore(key, min, max);
    }
}
