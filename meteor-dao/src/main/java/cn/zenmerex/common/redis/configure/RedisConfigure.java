/*
 * Builds the IRedisDao bean on a RedisTemplate that writes keys and hash keys as UTF-8 strings and
 * values and hash values as Jackson JSON.
 */
package cn.zenmerex.common.redis.configure;

import cn.zenmerex.common.redis.dao.IRedisDao;
import cn.zenmerex.common.redis.dao.impl.RedisDaoImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * Redis 配置：字符串键，JSON 值
 */
public class RedisConfigure {

    @Bean
    public IRedisDao<String, Object> redisDao(RedisConnectionFactory connectionFactory) {
        // One JSON serializer instance serves both values and hash values, and it records type
        // information so values read back as the types they were written with.
        GenericJackson2JsonRedisSerializer jsonSerializer = new GenericJackson2JsonRedisSerializer();
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(connectionFactory);
        redisTemplate.setKeySerializer(StringRedisSerializer.UTF_8);
        redisTemplate.setHashKeySerializer(StringRedisSerializer.UTF_8);
        redisTemplate.setValueSerializer(jsonSerializer);
        redisTemplate.setHashValueSerializer(jsonSerializer);
        // The template is created with new inside this method rather than by the container, so
        // this call is needed to initialise it before the DAO uses it.
        redisTemplate.afterPropertiesSet();
        return new RedisDaoImpl<>(redisTemplate);
    }
}
