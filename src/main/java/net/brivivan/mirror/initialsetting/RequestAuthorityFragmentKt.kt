package net.brivivan.mirror.initialsetting
